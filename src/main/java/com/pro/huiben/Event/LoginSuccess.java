/*
 * Empty class; an instance's type is its only content.
 */
package com.pro.huiben.Event;

public class LoginSuccess {
}
