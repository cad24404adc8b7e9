package com.renvofen.astrology;

import org.junit.After;
import org.junit.Before;

import backend.BackendServer;

/** A test whose app talks to the backend replacement, running for the test's length. */
public abstract class BackendTestCase {

	/**
	 * One server per test: it is started before each test and stopped after it.
	 */
	BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = Host.install();
	}

	@After
	public void stopBackend() {
		server.stop();
	}
}
