package com.pelrino.sport.modelmanager;

public class ParserUtility {
    
    /** The Constant KEY_DATA. */
    private final static String KEY_DATA = "data";
    
}
