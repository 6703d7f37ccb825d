/*
 * Empty class with no fields, state or behaviour.
 */
package com.fenrovio.assistcloudesaa.entity;

public class ChongzhiEntity {

}
