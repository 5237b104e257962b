package com.pelrino.sport.network;

public class Config {

	//timeout HTTP connection (miliseconds)
	public static int NETWORK_TIME_OUT = 30000;
}
