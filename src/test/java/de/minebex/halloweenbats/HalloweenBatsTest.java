/*
 * Runs the plug-in end to end in the console Server: start gives it a fresh server whose update
 * lookup goes to a local HTTP server, run feeds console lines and returns what they printed, and
 * each test checks that output, the files in the plug-in's folder and the log. All log records
 * land in one static buffer that start clears, and each test first deletes config.yml.
 */
package de.minebex.halloweenbats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.UpdateApi;

// The plug-in in the stand-in server, which loads it from plugin.yml; the working folder is target/run.
class HalloweenBatsTest {
    /**
     * A StringBuffer, whose methods are synchronized, because records also arrive from the thread
     * that looks up the version.
     */
    private static final StringBuffer log = new StringBuffer();
    private final File config = new File("plugins/HalloWeenBats/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    static {
        // The root logger's handler also sees records of the plug-in's own logger, which pass up
        // to it; each becomes a line such as WARNING [HB] Could not look for updates: followed by
        // the exception.
        Logger.getLogger("").addHandler(new Handler() {
            public void publish(LogRecord record) {
                log.append(record.getLevel() + " " + record.getMessage() + "\n");
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    @BeforeEach
    void clean() {
        config.delete();
    }

    // The update API serves that version, or is not there.
    private void start(String version) throws Exception {
        int port;
        // Binding port 0 picks a free port, which is released at once so the update API can take
        // it; with a null version nothing listens there and the lookup is refused.
        try(ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        if(version != null) {
            UpdateApi.main(new String[]{"" + port, "105871=" + version});
        }
        System.setProperty("halloweenbats.update-url", "http://127.0.0.1:" + port + "/legacy/update.php?resource=");
        log.setLength(0);
        server = new Server(new PrintStream(out, true));
        server.start();
        // The lookup runs on its own thread, so this waits in 50 ms steps, at most 200 of them
        // (about 10 s), for a log message containing update; after that it goes on regardless.
        for(int i = 0; i < 200 && !log.toString().contains("update"); i++) {
            Thread.sleep(50);
        }
    }

    private String run(String... lines) {
        out.reset();
        for(String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(config.getParentFile(), name).toPath()), "UTF-8");
    }

    @Test
    void startWritesTheDefaultsOnceTheVersionIsLookedUp() throws Exception {
        start("1.0");
        assertTrue(log.toString().contains("[HB] No updates found!"));
        assertEquals("1.0", read("version.yml"));
        assertEquals("activate-constant-deletion-of-the-halloweenbats: false\ndisablehalloweenbats: false\n", read("config.yml"));
        start("2.0");
        assertTrue(log.toString().contains("[HB] Version: 2.0 is already out"));
        // Deleting config.yml before a failed lookup lets the last check show that nothing writes
        // it when no version arrives.
        config.delete();
        start(null);
        assertTrue(log.toString().contains("WARNING [HB] Could not look for updates: java.net.ConnectException"));
        assertFalse(config.exists());
    }

    @Test
    void toggleFlipsTheSpawnSetting() throws Exception {
        start("1.0");
        assertTrue(run("join Steve hb.toggle", "Steve /togglebatsspawn").contains("spawning is now disabled!"));
        assertTrue(read("config.yml").contains("disablehalloweenbats: true"));
        assertTrue(run("Steve /togglebatsspawn").endsWith("spawning is now enabled!\n"));
        // Alex has no hb.toggle permission, so the command prints nothing and leaves the setting
        // as Steve's two toggles left it.
        assertEquals("", run("join Alex", "Alex /togglebatsspawn"));
        assertTrue(read("config.yml").contains("disablehalloweenbats: false"));
    }

    @Test
    void removeBatsAsksThenRemovesTheTaggedEntities() throws Exception {
        start("1.0");
        String asked = run("spawn bat", "join Steve hb.remove", "Steve /removebats", "list");
        // The confirmation is a chat component, printed as its JSON text, so its command shows up
        // as a JSON value.
        assertTrue(asked.contains("Are you sure") && asked.contains("\"value\":\"/removebats confirm confirm\""));
        assertTrue(asked.contains("ARMOR_STAND halloweenbat"));
        // The text after the message ending in removed is the second list: only Steve is left.
        assertEquals("PLAYER Steve at 0.0,64.0,0.0 {}\n", run("Steve /removebats confirm confirm", "list").split("removed\n")[1]);
        assertTrue(run("join Alex", "Alex /removebats").contains("You don't have permission"));
        assertEquals("You are not a Player!\n", run("/removebats"));
    }

    @Test
    void spawnBatPutsALanternBatAtThePlayerForAWhile() throws Exception {
        start("1.0");
        String list = run("join Steve hb.spawn hb.toggle", "Steve /togglebatsspawn", "Steve /spawnbat", "list");
        assertTrue(list.contains("BAT halloweenbat at 0.0,64.0,0.0 {PotionEffect=INVISIBILITY:10000t-x255, Invulnerable=true, Silent=true, CustomName=halloweenbat} carrying [ARMOR_STAND halloweenbat at 0.0,64.0,0.0 {Helmet"));
        // The server prints /spawnbat only when the executor returns false, so its absence shows
        // the command succeeded.
        assertFalse(list.contains("/spawnbat"));
        assertFalse(run("tick 1600", "list").contains("halloweenbat"));
        assertTrue(run("join Alex", "Alex /spawnbat").contains("You don't have permission"));
    }

    @Test
    void spawningBatsAreDressedUnlessSwitchedOff() throws Exception {
        start("1.0");
        String list = run("spawn bat", "spawn armor_stand", "list");
        assertTrue(list.contains("BAT halloweenbat at 8.0,70.0,8.0 {PotionEffect=INVISIBILITY:10000t-x255, Invulnerable=true, Silent=true, CustomName=halloweenbat} carrying [ARMOR_STAND halloweenbat at 8.0,70.0,8.0 {Helmet=ItemStack{JACK_O_LANTERN x 1}, Small=true, Invulnerable=true, Visible=false"));
        assertTrue(list.contains("ARMOR_STAND Armor Stand at 8.0,70.0,8.0 {}"));
        assertFalse(run("tick 6000", "list").contains("halloweenbat"));
        assertTrue(run("join Steve hb.toggle", "Steve /togglebatsspawn", "spawn bat", "list").endsWith("BAT Bat at 8.0,70.0,8.0 {}\n"));
    }

    @Test
    void sweepAndStopRemoveTheTaggedEntities() throws Exception {
        start("1.0");
        assertTrue(run("spawn bat", "tick 10", "list").contains("halloweenbat"));
        // Overwriting config.yml with the deletion switch on makes the next 10 ticks leave the
        // world empty.
        Files.write(config.toPath(), "activate-constant-deletion-of-the-halloweenbats: true\n".getBytes("UTF-8"));
        assertEquals("", run("tick 10", "list"));
        config.delete();
        run("spawn bat");
        server.stop();
        assertFalse(new File(config.getParentFile(), "version.yml").exists());
        assertEquals("", run("list"));
    }
}
