/*
 * Models an asteroid that carries a resource stack, an amount and a health value. When damage
 * takes health to zero or below, it plays an explosion, breaks into smaller splinter asteroids and
 * removes itself. Each splinter is one size step down; it is rendered, queued on the owning ship
 * core's incoming list and given a postTick one tick later. Every postTick runs the parent tick
 * and then a collision probe. A hit plays effects, carves random blocks for any size above CHUNK,
 * and removes the asteroid.
 */
package com.MT.xxxtrigger50xxx.Planets.SpaceObjects;

import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Defense.SamSite;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.ShipCore;
import com.MT.xxxtrigger50xxx.MineMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ResourceAsteroid extends Asteroid
{
	/**
	 * Declared smallest to largest. splinter steps LARGE to MEDIUM, MEDIUM to SMALL and SMALL to
	 * CHUNK.
	 */
	public static enum Size {CHUNK, SMALL, MEDIUM, LARGE;}
	private ItemStack storedResource;
	private int storedAmount = 0;
	/**
	 * Starts at 100, and damage subtracts from it with no clamping.
	 */
	private int health = 100;
	
	private Size asteroidSize;
	
	public ResourceAsteroid(Location loc, ShipCore ship)
	{
		super(loc, ship);		
	}	

	public ItemStack getStoredResource() {
		return storedResource;
	}

	public void setStoredResource(ItemStack storedResource) {
		this.storedResource = storedResource;
	}

	public int getStoredAmount() {
		return storedAmount;
	}

	public void setStoredAmount(int storedAmount) {
		this.storedAmount = storedAmount;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public Size getAsteroidSize() {
		return asteroidSize;
	}

	public void setAsteroidSize(Size asteroidSize) {
		this.asteroidSize = asteroidSize;
	}
	
	public void damage(int amount)
	{
		health = health - amount;
		
		if (health <= 0)
		{		
			// The effect radius is 3 for SMALL and CHUNK, 6 for MEDIUM and 9 for LARGE. The burst
			// is passed three times that, so 27 for LARGE.
			int radius = 3;
			
			if (this.getAsteroidSize().equals(Size.LARGE))
			{
				radius = 9;
			}
			
			if (this.getAsteroidSize().equals(Size.MEDIUM))
			{
				radius = 6;
			}
			
			this.getLocation().getWorld().playSound(this.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 10, 1);
			
			SamSite.spawnParticleBurst(this.getLocation(), Particle.EXPLOSION, radius*3, radius);
			SamSite.spawnParticleBurst(this.getLocation(), Particle.CAMPFIRE_COSY_SMOKE, radius*3, radius);			
			
			// Splinters are built before removeObject runs, while this asteroid's location,
			// materials, target and stored values are read from it.
			splinter();
			
			this.removeObject();			
		}		
	}
	
	private void splinter()
	{
		// SMALL and CHUNK give three splinters within 3 blocks, MEDIUM gives two within 6, and
		// LARGE gives two within 9.
		int splinters = 3;
		int range = 3;
		
		if (this.getAsteroidSize().equals(Size.LARGE))
		{
			splinters = 2;
			range = 9;
		}
		
		if (this.getAsteroidSize().equals(Size.MEDIUM))
		{
			splinters = 2;
			range = 6;
		}
		
		// Integer division splits the stored amount. 10 over 3 splinters gives 3 each, and any
		// amount below the splinter count gives 0.
		int amount = (this.getStoredAmount()/splinters);
		
		for (int i = 0; i < splinters; i++)
		{	
			// Each splinter spawns at a random offset of up to range blocks on every axis from
			// this asteroid's location.
			ResourceAsteroid incoming = new ResourceAsteroid(this.getLocation().add(TUMaths.rollRange(-range, range), TUMaths.rollRange(-range, range), TUMaths.rollRange(-range, range)), this.getShipCore());
			
			incoming.setMainMat(this.getMainMat());
			incoming.setPeiceMat(this.getPeiceMat());	
			// Splinter targets spread by up to 14 blocks, along X only.
			incoming.setTargetLocation(this.getTargetLocation().add(TUMaths.rollRange(-14, 14), 0, 0));
			// Speed drops to three quarters, truncated and kept at least 1, so 5 becomes 3 and 1
			// stays 1.
			incoming.setDisplayMoveSpeed(Math.max(1, (int)(this.getDisplayMoveSpeed() * 0.75)));
			incoming.setStoredResource(this.getStoredResource());
			
			// A CHUNK parent matches none of these branches, so its splinters keep the
			// parent's size given here.
			incoming.setAsteroidSize(this.getAsteroidSize());
			if (this.getAsteroidSize().equals(Size.SMALL))
			{
				incoming.setAsteroidSize(Size.CHUNK);
				// Only CHUNK and MEDIUM splinters get a scale here: 1 for CHUNK and 6 for MEDIUM.
				incoming.setScale(1);
				incoming.setCenterPieces(1);
			}
			
			if (this.getAsteroidSize().equals(Size.MEDIUM))
			{
				incoming.setAsteroidSize(Size.SMALL);
			}
			
			if (this.getAsteroidSize().equals(Size.LARGE))
			{
				incoming.setAsteroidSize(Size.MEDIUM);
				incoming.setScale(6);
			}
			
			incoming.setStoredAmount(amount);
			
			incoming.render(true);
			
			// The first postTick runs one server tick after render, so each splinter gets its
			// collision check on that tick.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(MineMain.getPlugin(), new Runnable()
			{
				
				@Override
				public void run() 
				{		
					
					incoming.postTick(true);
					
				}
			}, 1);
			
			this.getShipCore().incomingRoids.add(incoming);
		}
	}
	
	@Override
	public void postTick(boolean forced)
	{
		super.postTick(forced);
		
		Location col = null;
		
		// A non-null result is the block that was hit. It becomes the center for block removal,
		// while sound and particles use the asteroid's own location.
		if ((col = this.isColliding()) != null)
		{
			int radius = 3;
			int particleRadius = 3;
			
			boolean createParticles = false;
    		boolean destoryBlocks = false;
    		
    		// A CHUNK hit only shows effects, and every other size also carves blocks.
    		if (this.getAsteroidSize().equals(Size.CHUNK))
    		{
    			createParticles = true;
    		}
    		
    		if (!this.getAsteroidSize().equals(Size.CHUNK))
    		{
    			createParticles = true;
    			destoryBlocks = true;
    		}
    		
    		if (destoryBlocks)
    		{    
    			// SMALL removes 1 block within radius 2, MEDIUM 6 blocks within 3, and LARGE 12
    			// blocks within 4.
    			int removeRadius = 2;
    			int removeBlocks = 1;
    			
    			if (this.getAsteroidSize().equals(Size.MEDIUM))
    			{
    				removeRadius = 3;
        			removeBlocks = 6;
    			}
    			
    			if (this.getAsteroidSize().equals(Size.LARGE))
    			{
    				removeRadius = 4;
        			removeBlocks = 12;
    			}
    			
        		removeRandomBlocks(col, removeRadius, removeBlocks);
        		
    		}
    		
    		if (createParticles)
    		{    
    			radius = 3;
    			particleRadius = 3;
    			
    			// SMALL and CHUNK keep 3 and 3, so the burst gets 30. MEDIUM spreads 30 over 12,
    			// and LARGE passes 60 over 18.
    			if (this.getAsteroidSize().equals(Size.LARGE))
    			{
    				radius = 6;
        			particleRadius = 18;
    			}
    			
    			if (this.getAsteroidSize().equals(Size.MEDIUM))
    			{
    				radius = 3;
        			particleRadius = 12;
    			}
    			
    			this.getLocation().getWorld().playSound(this.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 20, 0.6f);				
				
    			SamSite.spawnParticleBurst(this.getLocation(), Particle.CAMPFIRE_COSY_SMOKE, radius*10, particleRadius);
    		}
			
			// Any collision removes the asteroid, whatever its size.
			this.removeObject();
		}
	}
	
	/**
	 * Returns the location hit, or null when nothing is hit. Below y -64 nothing collides.
	 */
	public Location isColliding() 
	{
	    // No collision checks below y -64
	    if (this.getLocation().getY() < -64) return null;
	    
	    // Single-point collision for chunk
	    if (this.getAsteroidSize().equals(Size.CHUNK)) 
	    {
	        if (!this.getLocation().getBlock().getType().isAir()) 
	        {
	            return this.getLocation();
	        }
	        
	        return null;
	    }

	    // Large/medium asteroid: sample points on the leading face of its bounding box
	    Location center = this.getLocation();
	    // SMALL and MEDIUM probe a 12-block box, and LARGE probes an 18-block box.
	    int width = 12, height = 12, length = 12;
	    
	    if (this.getAsteroidSize().equals(Size.LARGE)) 
	    {
	        width = 18;
	        height = 18;
	        length = 18;
	    }
	   
	    
	    World world = center.getWorld();
	    if (world == null) return null;
	    
	    int startX = center.getBlockX() - width/2;
	    int startY = center.getBlockY() - height/2;
	    int startZ = center.getBlockZ() - length/2;

	    // Offsets run from 0 to width inclusive in steps of 3. A 12 box samples 5 by 5 = 25 points
	    // and an 18 box samples 7 by 7 = 49, all in one plane at center z plus half the length (+6
	    // or +9).
	    for (int x = 0; x <= width; x += 3) 
	    { // sample every third block
	        for (int y = 0; y <= height; y += 3) 
	        {
	            // Points are checked one X column at a time, bottom to top, and the first solid
	            // one is returned.
	            Block block = world.getBlockAt(startX + x, startY + y, startZ + length);
	            // Like the CHUNK check, every air type counts as empty.
	            if (!block.getType().isAir()) 
	            {
	                // Highlight the hit block for the debug viewer
	                Player p = Bukkit.getPlayer("DebugViewer");	                	
	                // sendBlockChange changes only that player's client view, and the world block
	                // stays as it was.
	                if (p != null) { p.sendBlockChange(block.getLocation(), Material.REDSTONE_BLOCK.createBlockData()); }

	                // Collision found
	                return block.getLocation();
	            }
	        }
	    }
	       
	    return null;
	}	
	
	public void removeRandomBlocks(Location center, int radius, int amountToRemove) 
	{

	    World world = center.getWorld();
	    if (world == null) return;

	    // Collect all nearby blocks
	    List<Block> blocksInRange = new ArrayList<>();
	    int cx = center.getBlockX();
	    int cy = center.getBlockY();
	    int cz = center.getBlockZ();

	    // The cube of side 2r+1 is cut down to a sphere by distance from center, so radius 2
	    // checks 125 positions.
	    for (int x = cx - radius; x <= cx + radius; x++) {
	        for (int y = cy - radius; y <= cy + radius; y++) {
	            for (int z = cz - radius; z <= cz + radius; z++) 
	            {	    
	            	Location loc = new Location(world, x, y, z);
	            	
	                if (loc.distance(center) <= radius) {
	                    Block b = world.getBlockAt(loc);
	                    if (!b.getType().isAir()) {
	                        blocksInRange.add(b);
	                    }
	                }
	            }
	        }
	    }

	    // Shuffle for randomness
	    Collections.shuffle(blocksInRange, new Random());

	    // Remove the first n blocks
	    for (int i = 0; i < Math.min(amountToRemove, blocksInRange.size()); i++) 
	    {
	    	// When fewer solid blocks exist than requested, all of them are cleared. If none are
	    	// found, nothing changes.
	    	blocksInRange.get(i).setType(Material.AIR);
	    }
	}
}
