/*
 * Serializable data holder for one page of image results: two lists of categoryEntity, current and
 * next page numbers, a total count and a list of SceneCameraImgEntity. Each field has a plain
 * getter and setter with no checks, so fields stay null or zero until a setter is called.
 */
package com.solrifen.xjnd.app.scene.domain;

import java.io.Serializable;
import java.util.List;

public class SceneCameraImgObj implements Serializable {
	private List<categoryEntity>  category; //分类
	private List<categoryEntity>  schoolAreaList; //分区
	private int currPage; //第几页
	/**
	 * Nothing here derives nextPage from currPage or total, so whoever fills this object must set
	 * them consistently.
	 */
	private int nextPage;//下一页
	private int total;//图片总数
	private List<SceneCameraImgEntity> imgList;
	
	public List<categoryEntity> getCategory() {
		return category;
	}
	public void setCategory(List<categoryEntity> category) {
		this.category = category;
	}
	public List<categoryEntity> getSchoolAreaList() {
		return schoolAreaList;
	}
	public void setSchoolAreaList(List<categoryEntity> schoolAreaList) {
		this.schoolAreaList = schoolAreaList;
	}
	public int getCurrPage() {
		return currPage;
	}
	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}
	public int getNextPage() {
		return nextPage;
	}
	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
	public List<SceneCameraImgEntity> getImgList() {
		return imgList;
	}
	public void setImgList(List<SceneCameraImgEntity> imgList) {
		this.imgList = imgList;
	}
	
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
}
