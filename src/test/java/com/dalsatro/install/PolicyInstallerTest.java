/*
 * Runs PolicyInstaller's main against a throwaway home folder and checks what it leaves there and
 * what it prints. Before each test the user.home property and both standard streams are saved,
 * home is pointed at the temporary folder, and output and error go into one buffer; after each
 * test all three are put back, so later tests see the real home and console.
 */
package com.dalsatro.install;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PolicyInstallerTest {

  @Rule
  public TemporaryFolder home = new TemporaryFolder();

  private String savedHome;
  private PrintStream savedOut;
  private PrintStream savedErr;
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  @Before
  public void pointHomeAtTemporaryFolder() {
    savedHome = System.getProperty("user.home");
    savedOut = System.out;
    savedErr = System.err;
    System.setProperty("user.home", home.getRoot().getPath());
    // One auto-flushing stream serves as both output and error, so the assertions find a message
    // whichever stream it was written to.
    PrintStream both = new PrintStream(out, true);
    System.setOut(both);
    System.setErr(both);
  }

  @After
  public void restore() {
    System.setProperty("user.home", savedHome);
    System.setOut(savedOut);
    System.setErr(savedErr);
  }

  @Test
  public void installsPolicyAndKeystoreIntoFreshHome() throws Exception {
    PolicyInstaller.main(new String[0]);

    for (String name : new String[] {".java.policy", ".keystore"}) {
      File installed = new File(home.getRoot(), name);
      assertTrue(name + " installed", installed.isFile());
      try (InputStream bundled = PolicyInstaller.class.getResourceAsStream(name)) {
        // Each installed file must match, byte for byte, the resource of the same name found
        // beside PolicyInstaller's class.
        assertArrayEquals(name + " copied unchanged", bundled.readAllBytes(), Files.readAllBytes(installed.toPath()));
      }
      assertTrue(out.toString().contains("Installed " + installed.getPath()));
    }
  }

  @Test
  public void refusesAndWritesNothingWhenPolicyExists() throws Exception {
    // An existing policy file must stay exactly as written, no keystore may appear, and the
    // "already exists" line must be printed with no "Installed" line.
    File policy = home.newFile(".java.policy");
    Files.write(policy.toPath(), "grant { };\n".getBytes("UTF-8"));

    PolicyInstaller.main(new String[0]);

    assertArrayEquals("grant { };\n".getBytes("UTF-8"), Files.readAllBytes(policy.toPath()));
    assertFalse(new File(home.getRoot(), ".keystore").exists());
    assertTrue(out.toString().contains(policy.getPath() + " already exists"));
    assertFalse(out.toString().contains("Installed"));
  }
}
