/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package com.pro.huiben.Entity;

public class DefaultBean {
}
