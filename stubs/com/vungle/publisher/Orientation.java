package com.vungle.publisher;

/** Stand-in for the video ad network's orientation setting (outside code). */
public enum Orientation {
	autoRotate
}
