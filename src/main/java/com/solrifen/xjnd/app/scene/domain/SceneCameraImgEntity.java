package com.solrifen.xjnd.app.scene.domain;

import java.io.Serializable;

/** An image of SceneCameraImgObj's imgList. */
public class SceneCameraImgEntity implements Serializable {
}
