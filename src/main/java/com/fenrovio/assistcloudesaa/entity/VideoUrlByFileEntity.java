/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.fenrovio.assistcloudesaa.entity;


public class VideoUrlByFileEntity {
}
