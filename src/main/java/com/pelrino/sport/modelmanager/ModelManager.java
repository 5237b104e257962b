package com.pelrino.sport.modelmanager;

public class ModelManager {
    /** The Constant TAG. */
    private static String TAG = "ModelManager";

}
