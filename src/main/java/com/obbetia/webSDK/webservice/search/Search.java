/*
 * Wraps a remote search service: each query method puts its arguments as strings into a parameter
 * map, sends it through the inherited callFunc, and parses the returned text with SkyJSONUtil. The
 * constructors set the state that search and searchAC reuse: the factory type, the element class
 * used when parsing results, and an optional JSON-compiled source condition. search and searchAC
 * both call the remote function "search" and differ only in the extra flag parameter, while
 * getHotWords and getFirstchars call their own functions. main runs a sample searchAC call and
 * prints each hit.
 */
package com.obbetia.webSDK.webservice.search;

import com.obbetia.webSDK.factory.WebComplexFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.base.ResultList;
import com.obbetia.webSDK.webservice.resource.Media;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索类 范型为搜索返回的结果集类型
 * 
 * 
 */
public class Search<T> extends BaseService {
	/**
	 * Namespace and controller name handed to BaseService by both constructors; being public and
	 * non-final, a change here affects every Search built afterwards.
	 */
	public static String FUNCION_NAME_SPACE = "mediaFactory";
	public static String CONTROLLER_NAME = "GeneralSearch";
	private String _factory;
	/**
	 * JSON text sent as sysCondition, or null when no source was given; null makes search and
	 * searchAC omit that key.
	 */
	private String _sysCondition;
	private Class<T> entityClass;

	/**
	 * 
	 * @param factory
	 *            影视,音乐等聚合类型
	 */
	public Search(String address, Class<T> entityClass, String factory) {
		super(address, FUNCION_NAME_SPACE, CONTROLLER_NAME);
		this.entityClass = entityClass;
		// factory must not be null because toString is called on it; this constructor leaves
		// _sysCondition null.
		_factory = factory.toString();
	}

	/**
	 * 
	 * @param factory
	 *            影视,音乐等聚合类型
	 */
	public Search(String address, Class<T> entityClass, String factory,
			String source) {
		super(address, FUNCION_NAME_SPACE, CONTROLLER_NAME);
		this.entityClass = entityClass;
		_factory = factory.toString();
		// An empty source means no system condition; any other value, such as "abc", is put in a
		// one-entry map under the key source and compiled by SkyJSONUtil.
		if("".equals(source)){
			_sysCondition = null;
		}else{
			Map<String,String> _map = new HashMap<String, String>();
			_map.put("source", source);
			_sysCondition = SkyJSONUtil.getInstance().compile(_map);
		}
	}

	/**
	 * 搜索
	 * 
	 * @param key
	 *            关键词
	 * @param condition
	 *            额外条件
	 * @param page
	 *            页
	 * @param pagesize
	 *            页大小
	 * @param topCat
	 * 
	 * 
	 * @return 结果集
	 */
	public ResultList<SearchObject> search(String key, String condition,
			int page, int pagesize, String topCat) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("factory", _factory);
		map.put("condition", condition);
		map.put("key", key);
		map.put("topCat", topCat);
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		// Added only when a source was set, so instances built with the first constructor send no
		// sysCondition key.
		if(_sysCondition != null){
			map.put("sysCondition", _sysCondition);
		}
		final String result = this.callFunc("search", map).toString();
		// Type erasure means entityClass alone cannot describe ResultList of T, so this anonymous
		// type tells the parser to build a ResultList whose single type argument is entityClass,
		// with no owner type.
		ParameterizedType pt = new ParameterizedType() {
			@Override
		    public Type[] getActualTypeArguments() {
		        return new Type[]{entityClass};
		    }
		    @Override
		    public Type getOwnerType() {
		        return null;
		    }
		    @Override
		    public Type getRawType() {
		        return ResultList.class;
		    }
		};
		return SkyJSONUtil.getInstance().parseObject(result, pt);
	}

	public ResultList<SearchObject> searchAC(String key, String condition,
			int page, int pagesize, String topCat, String fullFlag) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("factory", _factory);
		map.put("condition", condition);
		map.put("key", key);
		map.put("topCat", topCat);
		// The flag key is the only parameter searchAC adds over search; both call the same remote
		// function and parse the same way.
		map.put("flag", fullFlag);
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		if(_sysCondition != null){
			map.put("sysCondition", _sysCondition);
		}
		final String result = this.callFunc("search", map).toString();
		ParameterizedType pt = new ParameterizedType() {
			@Override
		    public Type[] getActualTypeArguments() {
		        return new Type[]{entityClass};
		    }
		    @Override
		    public Type getOwnerType() {
		        return null;
		    }
		    @Override
		    public Type getRawType() {
		        return ResultList.class;
		    }
		};
		return SkyJSONUtil.getInstance().parseObject(result, pt);
	}
	 
	public List<SearchHotWords> getHotWords(int type, int category) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", String.valueOf(type));
		// The category argument is sent under the key size, not category.
		map.put("size", String.valueOf(category));
		final String result = this.callFunc("getHotwords", map).toString();
		return SkyJSONUtil.getInstance().parseArray(result,
				SearchHotWords.class);
	}

	public ResultList<SearchFirstcharsList> getFirstchars(String firstchars,
			int page, int category) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("firstchars", firstchars);
		// page is sent as start and category as len; the reply is parsed with SearchFirstcharsList
		// as the type argument instead of entityClass.
		map.put("start", String.valueOf(page));
		map.put("len", String.valueOf(category));
		final String result = this.callFunc("getFirstchars", map).toString();
		ParameterizedType pt = new ParameterizedType() {
			@Override
		    public Type[] getActualTypeArguments() {
		        return new Type[]{SearchFirstcharsList.class};
		    }
		    @Override
		    public Type getOwnerType() {
		        return null;
		    }
		    @Override
		    public Type getRawType() {
		        return ResultList.class;
		    }
		};
		return SkyJSONUtil.getInstance().parseObject(result, pt);
	}
	
	public static void main(String args[]) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException{
		WebComplexFactory factory = WebComplexFactory.getInstance("service.example");
		RestClient.setSession("SESSION_PLACEHOLDER");
		Search<SearchObject> service = (Search<SearchObject>) factory.getClassInstance(Search.class, SearchObject.class, "iqiyi");
		
		ResultList<SearchObject> list = service.searchAC("A", "", 0, 10, "", "1");
		if(list != null){
			System.out.println(list.flag);
			for(SearchObject obj : list.result){
				// Each SearchObject holds its payload in result, which is parsed a second time
				// here into a Media to read id and title.
				Media yac = (Media)SkyJSONUtil.getInstance().parse(obj.result, Media.class);
				System.out.print(yac.id);
				System.out.println("|||||| "+yac.title);
			}
		}
	}
	
}
