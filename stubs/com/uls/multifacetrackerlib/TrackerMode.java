/* Stand-in for the ULSee multi-face tracker (native, not served): its tracking modes. */
package com.uls.multifacetrackerlib;

public enum TrackerMode { TRACK_COMBINED, TRACK_FACE_AND_POSE }
