package com.lorlenor.ccreepers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.act;
import static server.StandInServer.world;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Creeper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StandInServer;

// Each test starts the stand-in server in a new folder, with the op Steve online.
public class CoreTest {

    /**
     * Start of the "look" output here: full time 0, then Steve as the first entity, a PLAYER with
     * no custom name at the join point 0, 64, 0 and no ccreeper metadata.
     */
    private static final String STEVE = "[full time 0, PLAYER null at 0.0 64.0 0.0, ccreeper:";
    private static final String BLAST = "3.0 11.0 5.0 power 3.0 fire false breaks blocks true";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * load empties the plugin and player lists and makes a new world, so Steve must join again
     * each time, including after a direct reload.
     */
    @Before
    public void start() throws Exception {
        StandInServer.load(folder.getRoot());
        act("join Steve op");
    }

    private static String run(String line) {
        // Console replies lose their prefix, while messages to players keep "to Name: ", as the
        // permission check below expects.
        return act(line).toString().replace("to CONSOLE: ", "");
    }

    private static void explode(String type, int y) {
        // One egg, then a right click on block 3, y, 5 that spawns the creeper at y + 1, then
        // every creeper in the world goes off.
        act("ccreeper give Steve " + type + " 1");
        act("click Steve 3 " + y + " 5");
        act("explode");
    }

    @Test
    public void enablingSavesTheConfig() throws Exception {
        File config = new File(folder.getRoot(), "plugins/CCreepers/config.yml");
        // Enabling copies the bundled config unchanged into the plugin's data folder.
        assertEquals(Files.readAllLines(new File("src/main/resources/config.yml").toPath()), Files.readAllLines(config.toPath()));
        List<String> edited = Arrays.asList("creepers: {toxic: {name: Edited}}");
        Files.write(config.toPath(), edited);
        // Reloading over the edited file must leave it as it is. The egg takes its name from that
        // file, while its lore, missing from the file, still comes from the bundled defaults.
        start();
        act("ccreeper give Steve toxic 1");
        assertEquals(edited, Files.readAllLines(config.toPath()));
        assertTrue(run("look").endsWith("slot 0: 1 MONSTER_EGG Edited [§7Poisons all nearby.]]"));
    }

    @Test
    public void ccreeperHelps() {
        act("join Alex");
        assertEquals("[to Alex: §cYou do not have permission to use that command!]", run("as Alex ccreeper list"));
        assertEquals("[§e/ccreeper give <player> <type> <#>, §e/ccreeper giveall <type> <#>, §e/ccreeper list]", run("ccreeper"));
        assertEquals("[§eSand, Incendiary, Gigantic, Mirror, Tnt, Toxic, Day, Night]", run("ccreeper list"));
        assertEquals("[§e/ccreeper give §c<player> <type> <#>]", run("ccreeper give"));
        assertEquals("[§e/ccreeper give Steve §c<type> <#>]", run("ccreeper give Steve"));
        assertEquals("[§e/ccreeper giveall toxic §c<#>]", run("ccreeper giveall toxic"));
        // "Alexa" matches no online name, since lookup compares whole names.
        assertEquals("[§cThat player could not be found.]", run("ccreeper give Alexa toxic 1"));
        assertEquals("[§cPlease enter a valid creeper type.]", run("ccreeper give Steve blue 1"));
    }

    @Test
    public void giveHandsOutEggs() {
        // "x" is not a number, so nothing is given; the three eggs below stack in slot 0.
        assertEquals("[§cPlease enter a valid number!]", run("ccreeper give Steve toxic x"));
        act("ccreeper give Steve toxic 3");
        assertTrue(run("look").endsWith("Steve holds slot 0, slot 0: 3 MONSTER_EGG §2Toxic Creeper Egg [§7Poisons all nearby.]]"));
    }

    @Test
    public void giveallHandsOutEggs() {
        act("join Alex");
        act("ccreeper giveall day 2");
        String egg = "slot 0: 2 MONSTER_EGG §fDay Creeper Egg [§7Makes it day.]";
        assertTrue(run("look").endsWith("Steve holds slot 0, " + egg + ", Alex holds slot 0, " + egg + "]"));
    }

    @Test
    public void rightClickingWithAnEggSpawnsItsCreeper() {
        act("ccreeper give Steve toxic 2");
        // A left click, and a right click with the empty slot 1 in hand, leave the event
        // uncancelled and spawn nothing. Only the right click holding the egg is cancelled, uses
        // one of the two eggs, and spawns a creeper named and tagged toxic one block above.
        assertEquals("[click cancelled: false]", run("click Steve 3 10 5 left"));
        act("hold Steve 1");
        assertEquals("[click cancelled: false]", run("click Steve 3 10 5"));
        act("hold Steve 0");
        assertEquals("[click cancelled: true]", run("click Steve 3 10 5"));
        assertEquals(STEVE + ", CREEPER §2Toxic §7Creeper at 3.0 11.0 5.0, ccreeper: toxic, Steve holds slot 0, "
                + "slot 0: 1 MONSTER_EGG §2Toxic Creeper Egg [§7Poisons all nearby.]]", run("look"));
        // Index 1 is the creeper, because Steve joined first and sits at index 0.
        assertTrue(world.getEntities().get(1).isCustomNameVisible());
        // This uses up the last egg, leaving slot 0 empty.
        act("click Steve 3 10 5");
        assertTrue(run("look").endsWith("Steve holds slot 0]"));
    }

    @Test
    public void explosionsNotCancelled() {
        explode("incendiary", 10);
        explode("gigantic", 10);
        explode("tnt", 10);
        new Creeper(new Location(world, 3, 11, 5));
        act("explode");
        assertEquals(Arrays.asList("3.0 11.0 5.0 power 5.0 fire true breaks blocks true", BLAST,
                "3.0 11.0 5.0 power 15.0 fire false breaks blocks true", BLAST, BLAST, BLAST), world.getExplosions());
        assertEquals(1, world.getEntities().size());
    }

    @Test
    public void toxicPoisonsWithinSevenBlocks() {
        // Steve stands at y 64. The creeper from a click at 55 sits 8 blocks below and poisons
        // nothing, while the one from 56 sits 7 below and poisons him for 160 ticks.
        explode("toxic", 55);
        assertTrue(run("look").startsWith(STEVE + ", explosion"));
        explode("toxic", 56);
        assertTrue(run("look").startsWith(STEVE + ", POISON 160 ticks, amplifier 0, explosion"));
    }

    @Test
    public void explosionsCancelled() {
        explode("night", 10);
        // The night creeper sets full time to 14000, and the day creeper sets it back to 0.
        assertEquals(14000, world.getFullTime());
        explode("day", 10);
        assertEquals(0, world.getFullTime());
        explode("sand", 10);
        // The sand creeper leaves 256 sand blocks, y 11 to 266, and no entity of its own.
        assertEquals(STEVE + ", 256 blocks of SAND, y 11 to 266, Steve holds slot 0]", run("look"));
        explode("mirror", 300);
        // The mirror creeper, spawned at y 301, leaves five untagged Mirror creepers at its
        // height, x 3 to 7 and z 5 to 9, and the sand from before stays.
        assertTrue(run("look").matches(".*ccreeper:, (CREEPER §fMirror §7Creeper at [3-7]\\.0 301\\.0 [5-9]\\.0, ccreeper:, ){5}256 .*"));
    }
}
