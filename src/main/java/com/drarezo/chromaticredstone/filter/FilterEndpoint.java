/*
 * Names the four sides a ComponentFilter keeps a mask for.
 */
package com.drarezo.chromaticredstone.filter;

public enum FilterEndpoint {
    INPUT,
    OUTPUT,
    LEFT,
    RIGHT
}
