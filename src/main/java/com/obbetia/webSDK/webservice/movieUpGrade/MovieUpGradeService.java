package com.obbetia.webSDK.webservice.movieUpGrade;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The movieUpGrade/MovieUpGrade web service of an entry point.
 */
public class MovieUpGradeService extends BaseService {
	public MovieUpGradeService(String entryPoint) {
		super(entryPoint, "movieUpGrade", "MovieUpGrade");
	}
}
