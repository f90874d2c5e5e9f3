package com.zenlano.kegel;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the test classes that talk to the backend replacement: started before the class, stopped after it. */
public abstract class BackendTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        TestSupport.stopBackend();
    }
}
