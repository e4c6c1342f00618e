package com.onesignal;

/** OneSignal's LOG_LEVEL (minified). */
public enum t3_2 { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }
