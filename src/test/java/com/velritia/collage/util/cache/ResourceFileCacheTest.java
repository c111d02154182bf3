/*
 * Writes a JSON string under a key, then reads it through a second ResourceFileCache with the same
 * name, so the value must outlive the instance that wrote it.
 */
package com.velritia.collage.util.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velritia.collage.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serialization.CacheSerializer;

@RunWith(RobolectricTestRunner.class)
public class ResourceFileCacheTest {

    @Test
    public void managerArchiveIsStoredAndReadBackAcrossInstances() {
        String json = "[{\"resId\":12,\"name\":\"贴纸\"}]";
        new ResourceFileCache(App.getAppContext(), "stickers").put("archive", json, new CacheSerializer());

        ResourceFileCache reopened = new ResourceFileCache(App.getAppContext(), "stickers");
        assertEquals(json, reopened.get("archive", new CacheSerializer()));

        // An empty string reads back as empty; only remove makes get return null.
        reopened.put("archive", "", new CacheSerializer());
        assertEquals("", reopened.get("archive", new CacheSerializer()));
        reopened.remove("archive");
        assertNull(reopened.get("archive", new CacheSerializer()));
    }
}
