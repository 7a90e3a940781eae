/*
 * Empty class; it declares no fields or methods and carries no data.
 */
package com.solrifen.xjnd.app.scene.domain;

public class schoolAreaListEntity {
}
