package com.selsarix.x.service.litecontent;

/**
 * The service that the providers answer for (LiteContentBinder), handed to them through
 * BaseProvider.setService.
 */
public interface ContentHost {
}
