package app.media;

import static org.junit.Assert.assertEquals;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateParserTest {

    @Test
    public void isoDateKeepsItsOffset() {
        ZonedDateTime date = DateParser.INSTANCE.parseIsoDate("2011-12-03T10:15:30+0100");
        assertEquals(ZoneOffset.ofHours(1), date.getOffset());
        assertEquals(9, date.withZoneSameInstant(ZoneOffset.UTC).getHour());
        assertEquals(30, date.getSecond());
    }
}
