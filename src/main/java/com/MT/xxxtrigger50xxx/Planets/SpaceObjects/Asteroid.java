package com.MT.xxxtrigger50xxx.Planets.SpaceObjects;

import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.ShipCore;
import com.MT.xxxtrigger50xxx.MineMain;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.BlockDisplay;

public class Asteroid
{
	// Directions of the main-material pieces drawn around the centre when the scale is above 1.
	private static final int[][] faces = {{1,0,0},{-1,0,0},{0,1,0},{0,-1,0},{0,0,1},{0,0,-1}};
	
	private Location location;
	private Location targetLocation;
	private ShipCore shipCore;
	private Material mainMat = Material.STONE;
	private Material peiceMat = Material.STONE;
	private int displayMoveSpeed = 1;
	private int scale = 1;
	private int centerPieces = 1;
	private ArrayList<BlockDisplay> displays = new ArrayList<BlockDisplay>();
	private int taskID;
	
	/**
	 * The asteroid starts at loc aimed at loc; postTick runs every server tick until removeObject.
	 */
	public Asteroid(Location loc, ShipCore ship)
	{
		// Both are cloned so moving location never changes the caller's Location or the target.
		location = loc.clone();
		targetLocation = loc.clone();
		shipCore = ship;
		// The task first runs one tick later and then repeats every tick. taskID is kept so
		// removeObject can cancel it.
		taskID = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(MineMain.getPlugin(), () -> postTick(false), 1, 1);
	}
	
	public Location getLocation() {
		return location.clone();
	}

	public Location getTargetLocation() {
		return targetLocation.clone();
	}

	public void setTargetLocation(Location targetLocation) {
		this.targetLocation = targetLocation.clone();
	}

	public ShipCore getShipCore() {
		return shipCore;
	}

	public Material getMainMat() {
		return mainMat;
	}

	public void setMainMat(Material mainMat) {
		this.mainMat = mainMat;
	}

	public Material getPeiceMat() {
		return peiceMat;
	}

	public void setPeiceMat(Material peiceMat) {
		this.peiceMat = peiceMat;
	}

	public int getDisplayMoveSpeed() {
		return displayMoveSpeed;
	}

	public void setDisplayMoveSpeed(int displayMoveSpeed) {
		this.displayMoveSpeed = displayMoveSpeed;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public void setCenterPieces(int centerPieces) {
		this.centerPieces = centerPieces;
	}
	
	/**
	 * With spawn true the display entities are created again: the main material once, or on six
	 * sides scale/2 from the centre when the scale is above 1, and centerPieces of the piece
	 * material at the centre. Then every display is moved to the asteroid.
	 */
	public void render(boolean spawn)
	{
		if (spawn)
		{
			// Old displays are removed first, so spawning twice leaves no duplicates.
			removeDisplays();
			// The main pieces come first in displays, so render's index i lines up with faces[i].
			for (int i = 0; i < (scale > 1 ? faces.length : 1); i++) {displays.add(spawnDisplay(mainMat));}
			for (int i = 0; i < centerPieces; i++) {displays.add(spawnDisplay(peiceMat));}
		}
		
		for (int i = 0; i < displays.size(); i++)
		{
			Location at = getLocation();
			// Each piece sits scale/2 out on one axis. For example, scale 4 puts the +x piece 2
			// blocks east. Indices past the faces are the centre pieces, which stay on the centre.
			if (scale > 1 && i < faces.length) {at.add(faces[i][0] * scale / 2.0, faces[i][1] * scale / 2.0, faces[i][2] * scale / 2.0);}
			displays.get(i).teleport(at);
		}
	}
	
	private BlockDisplay spawnDisplay(Material m)
	{
		BlockDisplay display = location.getWorld().spawn(location, BlockDisplay.class);
		display.setBlock(m.createBlockData());
		//asteroids are not saved, so their displays are the temporary kind onDisable removes
		display.setPersistent(false);
		display.setSilent(true);
		return display;
	}
	
	/**
	 * Moves displayMoveSpeed blocks toward the target, stopping on it. An asteroid already on its
	 * target when called is removed. The displays follow only when forced or a player is within 128
	 * blocks.
	 */
	public void postTick(boolean forced)
	{
		// Location.distance throws when the two locations are in different worlds.
		double distance = location.distance(targetLocation);
		// The tick that arrives sets location to the target, and the next tick removes the
		// asteroid.
		if (distance == 0) {removeObject(); return;}
		
		// Within one step it snaps onto the target. Otherwise the offset is scaled to
		// displayMoveSpeed: 10 blocks away at speed 2 multiplies it by 0.2.
		if (distance <= displayMoveSpeed) {location = targetLocation.clone();}
		else {location.add(targetLocation.clone().subtract(location).multiply(displayMoveSpeed / distance));}
		
		// Without a nearby player the displays are not moved and stay behind until a later render.
		if (forced || TUMaths.isPlayerNearby(location, 128)) {render(false);}
	}
	
	private void removeDisplays()
	{
		for (BlockDisplay display : displays) {display.remove();}
		displays.clear();
	}
	
	/**
	 * Stops the ticking, removes the displays and takes the asteroid out of its ship core's
	 * incomingRoids. Its location, target and ship core stay readable.
	 */
	public void removeObject()
	{
		// Cancelled first so postTick does not run again on a removed asteroid.
		Bukkit.getServer().getScheduler().cancelTask(taskID);
		removeDisplays();
		shipCore.incomingRoids.remove(this);
	}
}
