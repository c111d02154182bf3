/* Stand-in for the ULSee multi-face tracker (native, not served): the mode type one caller names. */
package com.uls.multifacetrackerlib;

public enum TrackMode { TRACK_FACE_AND_POSE }
