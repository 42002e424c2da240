package com.MT.xxxtrigger50xxx.Planets;

public class Planet
{
	public static enum Gas {OXYGEN, HYDROGEN}
	
	private String worldName;
	private double x;
	private double z;
	private double orbitRadius;
	
	/**
	 * x and z are the planet's centre in the space world. worldName is the world to land in, null
	 * when the planet has none.
	 */
	public Planet(String worldName, double x, double z, double orbitRadius)
	{
		this.worldName = worldName;
		this.x = x;
		this.z = z;
		this.orbitRadius = orbitRadius;
	}

	public String getWorldName() {
		return worldName;
	}

	public double getX() {
		return x;
	}

	public double getZ() {
		return z;
	}

	public double getOrbitRadius() {
		return orbitRadius;
	}
}
