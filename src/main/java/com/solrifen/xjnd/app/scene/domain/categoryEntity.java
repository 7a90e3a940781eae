package com.solrifen.xjnd.app.scene.domain;

import java.io.Serializable;

/** An entry of SceneCameraImgObj's category and schoolAreaList. */
public class categoryEntity implements Serializable {
}
