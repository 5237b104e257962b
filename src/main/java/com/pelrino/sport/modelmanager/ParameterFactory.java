package com.pelrino.sport.modelmanager;

/**
 * Names of the request parameters.
 */
public final class ParameterFactory {

    /** The Constant PARAM_CLIENT_KEY. */
    private final static String PARAM_CLIENT_KEY = "client_key";
    
    /** The Constant PARAM_RATE. */
    private final static String PARAM_RATE = "minimumRate";
    
    /** The Constant PARAM_RESULT_COUNT. */
    private final static String PARAM_RESULT_COUNT = "resultCount";
    
    /** The Constant PARAM_LAT_LONG. */
    private final static String PARAM_LAT_LONG = "ll";
    
    /** The Constant PARAM_RADIUS. */
    private final static String PARAM_RADIUS = "radius";
    
    /** The Constant PARAM_TYPE. */
    private final static String PARAM_TYPE = "type";
    
    /** The Constant PARAM_TIME. */
    private final static String PARAM_TIME = "time";
    
    /** The Constant PARAM_OPEN. */
    private final static String PARAM_OPEN = "isOpen";
    
    /** The Constant PARAM_CATEGORY_ID. */
    private final static String PARAM_CATEGORY_ID = "categoryId";

}
