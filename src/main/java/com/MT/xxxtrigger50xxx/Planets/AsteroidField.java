/*
 * Holds the settings for named asteroid fields: a distance band, a density and a scale value, plus
 * three chance tables for ore, main material and size. Each roll method draws from one of those
 * tables. Every field built is appended to one static list, and getAsteroidFields hands that list
 * out.
 */
package com.MT.xxxtrigger50xxx.Planets;

import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Planets.SpaceObjects.ResourceAsteroid;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Material;

public class AsteroidField
{	
	/**
	 * Shared registry filled only by the constructor, and nothing here removes entries, so each
	 * field ever built stays listed.
	 */
	private static ArrayList<AsteroidField> fields = new ArrayList<AsteroidField>();
	
	private String fieldName;
	private double startDistance;
	private double stopDistance;
	private double density;
	private double scaler;
	/**
	 * Each chance table maps a key to a chance. Adding the same key again replaces its earlier
	 * chance.
	 */
	private HashMap<Material, Double> oreTypes = new HashMap<Material, Double>();	
	private HashMap<ResourceAsteroid.Size, Double> sizes = new HashMap<ResourceAsteroid.Size, Double>();	
	private HashMap<Material, Double> mainMaterials = new HashMap<Material, Double>();	
	
	public AsteroidField(String name)
	{
		this.setFieldName(name);
		
		fields.add(this);
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public double getStartDistance() {
		return startDistance;
	}

	public void setStartDistance(double startDistance) {
		this.startDistance = startDistance;
	}

	public double getStopDistance() {
		return stopDistance;
	}

	public void setStopDistance(double stopDistance) {
		this.stopDistance = stopDistance;
	}

	public double getDensity() {
		return density;
	}

	public void setDensity(double density) {
		this.density = density;
	}

	public void addOreType(Material m, double chance)
	{
		oreTypes.put(m, chance);
	}
	
	public void addSizeType(ResourceAsteroid.Size m, double chance)
	{
		sizes.put(m, chance);
	}
	
	public void addMainType(Material m, double chance)
	{
		mainMaterials.put(m, chance);
	}
	
	public static ArrayList<AsteroidField> getAsteroidFields()
	{
		return fields;
	}
	
	/**
	 * Each candidate rolls on its own over 0 to 100, and a later success overwrites an earlier
	 * one. The result is the last passing key in HashMap iteration order, or STONE when none
	 * passes. With chances 30 then 60, rolls of 25 and 70 keep the first key.
	 */
	public Material rollOreType(boolean noORE)
	{		
		Material r = Material.STONE;
		for (Material t : new ArrayList<Material>(oreTypes.keySet()))
		{			
			// With noORE set, any material whose enum name contains ORE is skipped.
			if (noORE && t.toString().contains("ORE")) {continue;}
			
			if (TUMaths.rollRange(0.0, 100.0) <= oreTypes.get(t))
			{
				r = t;
			}
		}
		
		return r;
	}
	
	public Material rollMainType()
	{		
		Material r = Material.STONE;
		for (Material t : new ArrayList<Material>(mainMaterials.keySet()))
		{
			if (TUMaths.rollRange(0.0, 100.0) <= mainMaterials.get(t))
			{
				r = t;
			}
		}		
		
		return r;
	}
	
	/**
	 * Follows the same last-success rule as rollOreType, but falls back to SMALL.
	 */
	public ResourceAsteroid.Size rollSize()
	{
		ResourceAsteroid.Size r = ResourceAsteroid.Size.SMALL;
		
		for (ResourceAsteroid.Size t : new ArrayList<ResourceAsteroid.Size>(sizes.keySet()))
		{
			if (TUMaths.rollRange(0.0, 100.0) <= sizes.get(t))
			{
				r = t;
			}
		}
		
		return r;
	}

	public double getScaler() {
		return scaler;
	}

	public void setScaler(double scaler) {
		this.scaler = scaler;
	}
	
}
