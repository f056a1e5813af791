package app.watchface.resultxml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultXmlNamesTest {
    @Test
    public void resultXmlNameComesFromTheManifestMetaData() {
        assertEquals("com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result.xml",
                ResultXmlNames.getResultXmlName(RuntimeEnvironment.getApplication()));
    }
}
