package app.watchface.resultxml;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the face's application class joins the build later
public class ResultXmlNamesTest {
    @Test
    public void resultXmlNameComesFromTheManifestMetaData() {
        assertEquals("com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result.xml",
                ResultXmlNames.getResultXmlName(RuntimeEnvironment.getApplication()));
    }
}
