/*
 * Empty class; it declares no constants or members.
 */
package com.solrifen.xjnd.common;

public class FusionConfig {
}
