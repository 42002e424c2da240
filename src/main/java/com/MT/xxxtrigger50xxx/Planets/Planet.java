package com.MT.xxxtrigger50xxx.Planets;

import java.util.ArrayList;

public class Planet
{
	public static enum Gas {OXYGEN, HYDROGEN}
	
	private String name;
	private String worldName;
	private double x;
	private double z;
	private double orbitRadius;
	private ArrayList<Gas> gases;
	
	/**
	 * x and z are the planet's centre in the space world. worldName is the world to land in, null
	 * when the planet has none.
	 */
	public Planet(String name, String worldName, double x, double z, double orbitRadius, ArrayList<Gas> gases)
	{
		this.name = name;
		this.worldName = worldName;
		this.x = x;
		this.z = z;
		this.orbitRadius = orbitRadius;
		// The list is stored as passed, not copied, so changes the caller makes to it later show
		// in this planet.
		this.gases = gases;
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
