package com.alrira.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;

public class StringsModelTest {

	@After
	public void tearDown() {
		StringsModel.clearStrings();
	}

	@Test
	public void defaultTextsComeFromTheMergedTable() {
		StringsModel.createValues(null);
		// a key from each part of the merged table resolves
		assertFalse(StringsModel.getValue(StringsModel.pay_online).isEmpty());
		assertFalse(StringsModel.getValue(StringsModel.primary_email).isEmpty());
		assertFalse(StringsModel.getValue(StringsModel.Points_caps).isEmpty());
	}

	@Test
	public void serverTextsReplaceTheDefaultsAndBadJsonKeepsThem() {
		StringsModel.createValues("{\"poll\":\"Vote\"}");
		assertEquals("Vote", StringsModel.getValue(StringsModel.poll));
		StringsModel.createValues("  ");
		assertEquals("Vote", StringsModel.getValue(StringsModel.poll));
		assertEquals("", StringsModel.getValue(StringsModel.pay_online));
	}
}
