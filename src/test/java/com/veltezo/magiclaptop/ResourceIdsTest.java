/*
 * Reads every field of every nested class of R and asks the packaged resources for the entry name
 * of its number. The assert prefixes both names with the type, so a failure names the R field.
 */
package com.veltezo.magiclaptop;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule every screen rests on: the packaged resources carry exactly the numbers R.java holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest
{
	@Test
	public void everyIdInRNamesThePackagedResource() throws Exception
	{
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getDeclaredClasses())
		{
			for (Field field : type.getDeclaredFields())
			{
				// An id the resources do not know throws Resources.NotFoundException, which fails
				// the test.
				String entry = resources.getResourceEntryName(field.getInt(null));
				assertEquals(type.getSimpleName() + "." + field.getName(),
						type.getSimpleName() + "." + entry);
			}
		}
	}
}
