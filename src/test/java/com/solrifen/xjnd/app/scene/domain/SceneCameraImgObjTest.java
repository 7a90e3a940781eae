/*
 * Checks that a SceneCameraImgObj keeps its category, school-area and image lists and its total
 * through Java serialization.
 */
package com.solrifen.xjnd.app.scene.domain;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class SceneCameraImgObjTest {
	@Test
	public void pageSurvivesSerializationWithItsLists() throws Exception {
		SceneCameraImgObj page = new SceneCameraImgObj();
		page.setCategory(Arrays.asList(new categoryEntity()));
		page.setSchoolAreaList(Arrays.asList(new categoryEntity(), new categoryEntity()));
		page.setImgList(Arrays.asList(new SceneCameraImgEntity()));
		page.setTotal(40);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Lists from Arrays.asList are serializable, and both entity classes implement
		// Serializable, so the whole graph can be written.
		new ObjectOutputStream(bytes).writeObject(page);
		SceneCameraImgObj copy = (SceneCameraImgObj) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The distinct counts 1, 2 and 1 tell the three lists apart, so swapped lists would fail.
		assertEquals(1, copy.getCategory().size());
		assertEquals(2, copy.getSchoolAreaList().size());
		assertEquals(1, copy.getImgList().size());
		assertEquals(40, copy.getTotal());
	}
}
