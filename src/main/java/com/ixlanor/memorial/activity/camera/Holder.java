/*
 * Declares an empty package-private class with no members.
 */
package com.ixlanor.memorial.activity.camera;

class Holder {}
