package com.solrifen.xjnd.logic.logic.itf;

/**
 * This runs on the calling thread; with no photo found, the list is empty.
 */
public interface IPhotolistLogic {
	/** Sends PhotolistMsgType.PHOTOLIST with the paths of the recorded photos. */
	void getPhotolist();
}
