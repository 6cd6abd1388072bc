package com.shjc.f3d.config;

/** Stand-in for the engine library's configuration (outside code): only the debug switch. */
public class Config3D {
	public static boolean debug = false;
}
