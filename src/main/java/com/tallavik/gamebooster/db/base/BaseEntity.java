/*
 * Empty base class with no fields or methods.
 */
package com.tallavik.gamebooster.db.base;

public class BaseEntity {
}
