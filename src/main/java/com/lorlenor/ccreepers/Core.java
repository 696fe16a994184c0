/*
 * Adds eight kinds of custom creeper to a Bukkit server, each with its own spawn egg and its own
 * effect when it blows up. The /ccreeper command checks names and counts and puts eggs, built from
 * config text, into player inventories. When a player right-clicks a block holding one of these
 * eggs, the egg's type is found by comparing it with a freshly built egg of each type. A creeper
 * is then spawned and tagged with the type as "ccreeper" metadata. The explosion handler reads
 * that tag to choose the effect. The CreeperType strings tie it together as config keys, metadata
 * values and switch labels.
 */
package com.lorlenor.ccreepers;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Silences the warnings from the older single-hand item calls and the MONSTER_EGG material used
 * below.
 */
@SuppressWarnings("deprecation")
public class Core extends JavaPlugin implements Listener{

    @Override
    public void onEnable() {
        // copyDefaults merges any keys missing from the server's config with the defaults bundled
        // in the jar, and saveDefaultConfig writes config.yml only when none exists yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        // The plugin is its own listener and command executor, so onCreeperSpawn and
        // onCreeperExplode run from this registration.
        Bukkit.getPluginManager().registerEvents(this, this);
        // getCommand returns null unless "ccreeper" is declared in plugin.yml, so that declaration
        // is required here.
        getCommand("ccreeper").setExecutor(this);
    }

    @Override
    public void onDisable() {

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

            if (!sender.hasPermission("ccreeper.cmd")){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou do not have permission to use that command!"));
                return true;
            }

            if (args.length==0){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/ccreeper give <player> <type> <#>"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/ccreeper giveall <type> <#>"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/ccreeper list"));
                return true;
            }

            // Unknown subcommands fall through the switch silently and still return true.
            if (args.length==1) {
                switch (args[0].toLowerCase()){
                    case "give":
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/ccreeper give &c<player> <type> <#>"));
                        break;
                    case "giveall":
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/ccreeper giveall &c<type> <#>"));
                        break;
                    case "list":
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eSand, Incendiary, Gigantic, Mirror, Tnt, Toxic, Day, Night"));
                        break;
                }
                return true;

            }

            if (args.length==2) {
                switch (args[0].toLowerCase()){
                    case "give":
                        // With two arguments, give only checks that the player is online by exact
                        // name.
                        Player target = Bukkit.getPlayerExact(args[1]);
                        if (target != null) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/ccreeper give " + args[1] + " &c<type> <#>"));
                        }else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThat player could not be found."));
                        }
                        break;
                    case "giveall":
                        // The type is checked against the same eight names as CreeperType,
                        // ignoring case. This matters because valueOf below would throw on any
                        // other string.
                        if (args[1].equalsIgnoreCase("sand") || args[1].equalsIgnoreCase("incendiary") || args[1].equalsIgnoreCase("gigantic") || args[1].equalsIgnoreCase("mirror") || args[1].equalsIgnoreCase("tnt") || args[1].equalsIgnoreCase("toxic") || args[1].equalsIgnoreCase("day") || args[1].equalsIgnoreCase("night")) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/ccreeper giveall " + args[1] + " &c<#>"));
                            return true;
                        }
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease enter a valid creeper type."));
                        break;
                }
                return true;
            }

            if (args.length==3) {

                switch (args[0].toLowerCase()){
                    case "give":
                        Player target = Bukkit.getPlayerExact(args[1]);
                        if (target != null) {
                            if (args[2].equalsIgnoreCase("sand") || args[2].equalsIgnoreCase("incendiary") || args[2].equalsIgnoreCase("gigantic") || args[2].equalsIgnoreCase("mirror") || args[2].equalsIgnoreCase("tnt") || args[2].equalsIgnoreCase("toxic") || args[2].equalsIgnoreCase("day") || args[2].equalsIgnoreCase("night")) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/ccreeper give " + args[1] + " " + args[2] + " &c<#>"));
                            }else{
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease enter a valid creeper type."));
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThat player could not be found."));
                        }
                        break;
                    case "giveall":
                        if (args[1].equalsIgnoreCase("sand") || args[1].equalsIgnoreCase("incendiary") || args[1].equalsIgnoreCase("gigantic") || args[1].equalsIgnoreCase("mirror") || args[1].equalsIgnoreCase("tnt") || args[1].equalsIgnoreCase("toxic") || args[1].equalsIgnoreCase("day") || args[1].equalsIgnoreCase("night")) {
                            // isInt accepts negative numbers and zero; the loop then runs zero
                            // times, so nothing is given and no message is sent.
                            if (isInt(args[2])){
                                // Each pass gives one egg to every online player, so "giveall sand
                                // 3" gives each player three sand eggs.
                                for(int i = 0; i < Integer.parseInt(args[2]); i++) {
                                    // toUpperCase maps e.g. "tnt" to TNT, which works only because
                                    // every constant name is its type string in upper case.
                                    Bukkit.getOnlinePlayers().forEach(player -> player.getInventory().addItem(creeperSpawnItem(CreeperType.valueOf(args[1].toUpperCase()))));
                                }
                            }else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease enter a valid number!"));
                            }
                        }else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease enter a valid creeper type."));
                        }
                        break;
                }
                return true;
            }

            // Only give takes four arguments; giveall with four does nothing.
            if (args.length==4) {
                switch (args[0].toLowerCase()) {
                    case "give":
                        Player target = Bukkit.getPlayerExact(args[1]);
                        if (target != null) {
                            if (args[2].equalsIgnoreCase("sand") || args[2].equalsIgnoreCase("incendiary") || args[2].equalsIgnoreCase("gigantic") || args[2].equalsIgnoreCase("mirror") || args[2].equalsIgnoreCase("tnt") || args[2].equalsIgnoreCase("toxic") || args[2].equalsIgnoreCase("day") || args[2].equalsIgnoreCase("night")) {
                                if (isInt(args[3])){
                                    // The bound is parsed again on each pass; it was already
                                    // checked by isInt, so it cannot throw here.
                                    for(int i = 0; i < Integer.parseInt(args[3]); i++) {
                                        target.getInventory().addItem(creeperSpawnItem(CreeperType.valueOf(args[2].toUpperCase())));
                                    }
                                }else {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease enter a valid number!"));
                                }
                            }else{
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease enter a valid creeper type."));
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThat player could not be found."));
                        }
                        break;
                }
                return true;
            }
        return true;
    }

    /**
     * Returns whether the text parses as an int. Values outside the int range, empty text and
     * decimals all fail.
     */
    private boolean isInt(String number) {
        try {
            Integer.parseInt(number);
        } catch (NumberFormatException ex) {
            return false;
        }
        return true;
    }

    /**
     * The metadata string set here is the only thing onCreeperExplode reads to choose an effect;
     * the custom name is display only. Bukkit metadata lives in memory only, so the tag is gone
     * after a restart.
     */
    private void spawnCreeper(Location location, CreeperType type){
        Creeper creeper = (Creeper) location.getWorld().spawnEntity(location, EntityType.CREEPER);
        switch (type){

            case SAND:
                creeper.setMetadata("ccreeper", new FixedMetadataValue(this, CreeperType.SAND.getType()));
                creeper.setCustomName(ChatColor.translateAlternateColorCodes('&', "&eSand &7Creeper"));
                break;
            case INCENDIARY:
                creeper.setMetadata("ccreeper", new FixedMetadataValue(this, CreeperType.INCENDIARY.getType()));
                creeper.setCustomName(ChatColor.translateAlternateColorCodes('&', "&4Incendiary &7Creeper"));
                break;
            case GIGANTIC:
                creeper.setMetadata("ccreeper", new FixedMetadataValue(this, CreeperType.GIGANTIC.getType()));
                creeper.setCustomName(ChatColor.translateAlternateColorCodes('&', "&bGigantic &7Creeper"));
                break;
            case MIRROR:
                creeper.setMetadata("ccreeper", new FixedMetadataValue(this, CreeperType.MIRROR.getType()));
                creeper.setCustomName(ChatColor.translateAlternateColorCodes('&', "&fMirror &7Creeper"));
                break;
            case TNT:
                creeper.setMetadata("ccreeper", new FixedMetadataValue(this, CreeperType.TNT.getType()));
                creeper.setCustomName(ChatColor.translateAlternateColorCodes('&', "&cTNT &7Creeper"));
                break;
            case TOXIC:
                creeper.setMetadata("ccreeper", new FixedMetadataValue(this, CreeperType.TOXIC.getType()));
                creeper.setCustomName(ChatColor.translateAlternateColorCodes('&', "&2Toxic &7Creeper"));
                break;
            case DAY:
                creeper.setMetadata("ccreeper", new FixedMetadataValue(this, CreeperType.DAY.getType()));
                creeper.setCustomName(ChatColor.translateAlternateColorCodes('&', "&fDay &7Creeper"));
                break;
            case NIGHT:
                creeper.setMetadata("ccreeper", new FixedMetadataValue(this, CreeperType.NIGHT.getType()));
                creeper.setCustomName(ChatColor.translateAlternateColorCodes('&', "&8Night &7Creeper"));
                break;

        }
        // The name shows above the creeper even when a player is not looking straight at it.
        creeper.setCustomNameVisible(true);
    }

    /**
     * Builds a one-item egg whose display name and lore come from creepers.<type>.name and
     * creepers.<type>.lore in the config. The & colour codes are translated. onCreeperSpawn uses
     * it both to make eggs and to recognise them, so the two must be built the same way.
     */
    private ItemStack creeperSpawnItem(CreeperType type){

        ItemStack item = new ItemStack(Material.MONSTER_EGG, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("creepers." + type.getType() + ".name")));
        ArrayList<String> lore = new ArrayList<>();

        // A missing lore list gives an empty list, so the egg just has no lore.
        for (String line : getConfig().getStringList("creepers." + type.getType() + ".lore")){
            lore.add(ChatColor.translateAlternateColorCodes('&', line));
        }

        meta.setLore(lore);
        item.setItemMeta(meta);


        return item;
    }

    @EventHandler
    public void onCreeperSpawn(PlayerInteractEvent e){

        Player p  = e.getPlayer();

        // Only a right-click on a block is handled, which also ensures getClickedBlock is not null
        // below.
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK){
            return;
        }

        if (p.getItemInHand().isSimilar(creeperSpawnItem(CreeperType.DAY))) {
            // Cancelling stops the vanilla egg from spawning its own mob, so only the custom
            // creeper appears.
            e.setCancelled(true);
            // The creeper appears one block above the clicked block's corner. The Location is a
            // new one, so the block itself is not moved.
            spawnCreeper(e.getClickedBlock().getLocation().add(0,1,0), CreeperType.DAY);
            decrementHand(p);

        }else if (p.getItemInHand().isSimilar(creeperSpawnItem(CreeperType.GIGANTIC))){
            e.setCancelled(true);
            spawnCreeper(e.getClickedBlock().getLocation().add(0,1,0), CreeperType.GIGANTIC);
            decrementHand(p);

        }else if (p.getItemInHand().isSimilar(creeperSpawnItem(CreeperType.INCENDIARY))){
            e.setCancelled(true);
            spawnCreeper(e.getClickedBlock().getLocation().add(0,1,0), CreeperType.INCENDIARY);
            decrementHand(p);

        }else if (p.getItemInHand().isSimilar(creeperSpawnItem(CreeperType.MIRROR))){
            e.setCancelled(true);
            spawnCreeper(e.getClickedBlock().getLocation().add(0,1,0), CreeperType.MIRROR);
            decrementHand(p);

        }else if (p.getItemInHand().isSimilar(creeperSpawnItem(CreeperType.NIGHT))){
            e.setCancelled(true);
            spawnCreeper(e.getClickedBlock().getLocation().add(0,1,0), CreeperType.NIGHT);
            decrementHand(p);

        }else if (p.getItemInHand().isSimilar(creeperSpawnItem(CreeperType.SAND))){
            e.setCancelled(true);
            spawnCreeper(e.getClickedBlock().getLocation().add(0,1,0), CreeperType.SAND);
            decrementHand(p);

        }else if (p.getItemInHand().isSimilar(creeperSpawnItem(CreeperType.TNT))){
            e.setCancelled(true);
            spawnCreeper(e.getClickedBlock().getLocation().add(0,1,0), CreeperType.TNT);
            decrementHand(p);

        }else if (p.getItemInHand().isSimilar(creeperSpawnItem(CreeperType.TOXIC))){
            e.setCancelled(true);
            spawnCreeper(e.getClickedBlock().getLocation().add(0,1,0), CreeperType.TOXIC);
            decrementHand(p);

        }
    }

    /**
     * Uses up one egg from the main hand. A stack of 2 or more drops by one; a last single egg is
     * removed by clearing the hand. updateInventory resyncs the client so it shows the new count.
     */
    private void decrementHand(Player p){

        if (p.getItemInHand().getAmount() >= 2){
            p.getItemInHand().setAmount( p.getItemInHand().getAmount()-1);
            p.updateInventory();
        }else {
            p.setItemInHand(null);
            p.updateInventory();
        }

    }

    @EventHandler
    public void onCreeperExplode(EntityExplodeEvent e){

        // Explosions from other entities, such as TNT or fireballs, are ignored.
        if (e.getEntityType() != EntityType.CREEPER){
            return;
        }

        Creeper creeper = (Creeper) e.getEntity();
        // Starts empty so that creepers without the tag, including vanilla ones and the copies
        // made by the mirror case, match no case. Their blast goes ahead unchanged, and so does a
        // tnt creeper's, which has no case either.
        String type = "";

        // If several plugins set this key, the last value in the list wins; this plugin sets at
        // most one.
        for(MetadataValue val : creeper.getMetadata("ccreeper")) {
            type = val.asString();
        }

        switch (type){

            case "incendiary":
                // Adds a second, fire-starting blast of power 5 that breaks blocks. The event is
                // not cancelled, so the creeper's own blast happens as well.
                creeper.getWorld().createExplosion(
                        creeper.getLocation().getX(),
                        creeper.getLocation().getY(),
                        creeper.getLocation().getZ(),
                        5f, true, true);
                break;

            case "gigantic":
                // Power 15 with no fire but with block damage, again on top of the creeper's own
                // blast.
                creeper.getWorld().createExplosion(
                        creeper.getLocation().getX(),
                        creeper.getLocation().getY(),
                        creeper.getLocation().getZ(),
                        15f, false, true);
                break;

            case "toxic":
                // The search box reaches 7 blocks from the creeper along each axis, so it is a
                // cube rather than a sphere. The creeper may be among the entities found.
                for (Entity entity : creeper.getWorld().getNearbyEntities(creeper.getLocation(), 7, 7, 7)){
                    if (entity instanceof LivingEntity) {
                        LivingEntity le = (LivingEntity) entity;

                        // 20*8 ticks is 160 ticks, or 8 seconds at 20 ticks per second. Amplifier
                        // 0 is Poison I, shown with particles and not as ambient.
                        le.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20*8, 0, false, true), false);
                    }
                }
                break;

            case "day":
                // Cancelling the event stops block damage; setting full time to 0 moves the world
                // to the start of the day cycle.
                e.setCancelled(true);
                creeper.getWorld().setFullTime(0L);
                break;

            case "night":
                e.setCancelled(true);
                // 14000 ticks into the cycle falls in the night.
                creeper.getWorld().setFullTime(14000L);
                break;

            case "mirror":
                // The blast is cancelled, and five new creepers with the mirror name take its
                // place.
                e.setCancelled(true);
                for (int i = 0; i < 5; i++){
                    // getLocation returns a new Location on each call, so each offset starts from
                    // the creeper's spot. X and Z each shift by 0 to 4 blocks, and the height
                    // stays the same.
                    Creeper c = (Creeper)creeper.getWorld().spawnEntity(creeper.getLocation().add(new Random().nextInt(5), 0, new Random().nextInt(5)), EntityType.CREEPER);
                    c.setCustomName(ChatColor.translateAlternateColorCodes('&', "&fMirror &7Creeper"));
                    c.setCustomNameVisible(true);
                }
                break;

            // The blast is cancelled; instead a column of sand is placed, starting at the
            // creeper's block and going up.
            case "sand":
                e.setCancelled(true);
                // This is a copy, so moving it up by one each pass does not move the creeper. The
                // loop runs 256 times, filling 256 blocks straight up.
                Location loc = creeper.getLocation();
                for (int i = 0; i < 256; i++){
                    loc.getBlock().setType(Material.SAND);
                    loc.add(0, 1, 0);
                }
                break;


        }
    }

    /**
     * Each type string is used as a config key, the metadata value and a switch label in
     * onCreeperExplode, so changing one means changing all three.
     */
    protected enum CreeperType{

        SAND("sand"),INCENDIARY("incendiary"),GIGANTIC("gigantic"),MIRROR("mirror"),
        TNT("tnt"),TOXIC("toxic"),DAY("day"),NIGHT("night")

        ;

        private String type;

        CreeperType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

}
