/*
 * Checks JsonUtils against one fixed object: list getters return items in array order, and missing
 * keys, a null object or items of the wrong type give empty lists, empty strings, 0, false or the
 * given default instead of throwing.
 */
package com.velritia.collage.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    private final JSONObject json;

    /**
     * Built in the constructor, so each test gets its own parsed object.
     */
    public JsonUtilsTest() throws Exception {
        json = new JSONObject("{\"ids\":[3,1,2],\"names\":[\"a\",\"b\"],\"mixed\":[1,\"x\",true],"
                + "\"bad\":[\"a\",2],\"name\":\"Neon\",\"count\":4,\"vip\":\"yes\",\"review\":0}");
    }

    @Test
    public void listGettersReturnTheArrayItems() {
        assertEquals(Arrays.asList(3, 1, 2), JsonUtils.optIntegerList(json, "ids"));
        assertEquals(Arrays.asList("a", "b"), JsonUtils.optStringList(json, "names"));
        assertEquals(Arrays.asList(1, "x", true), JsonUtils.optObjectList(json, "mixed"));
    }

    @Test
    public void missingKeysAndWrongItemTypesGiveTheDefaults() {
        assertTrue(JsonUtils.optIntegerList(json, "none").isEmpty());
        // "bad" holds "a" then 2; one item that is not an integer empties the whole list rather
        // than dropping just that item.
        assertTrue(JsonUtils.optIntegerList(json, "bad").isEmpty());
        assertTrue(JsonUtils.optStringList(null, "names").isEmpty());
        assertEquals("Neon", JsonUtils.optString(json, "name", "?"));
        assertEquals("", JsonUtils.getString(json, "none"));
        assertEquals(4, JsonUtils.getInt(json, "count"));
        // A string that isn't a number, "Neon", reads as 0.
        assertEquals(0, JsonUtils.getInt(json, "name"));
        assertTrue(JsonUtils.getBooleanFlag(json, "vip"));
        assertEquals(false, JsonUtils.getBooleanFlag(json, "review"));
        assertEquals("?", JsonUtils.optString(json, "none", "?"));
        assertEquals(0, JsonUtils.optJSONArray(json, "none").length());
    }
}
