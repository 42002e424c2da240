package com.MT.xxxtrigger50xxx.Planets;

public class MeteorManager
{
	/**
	 * NONE is the only value, so damageType can hold nothing else.
	 */
	public static enum MeteorBlockDamage {NONE}
	
	// Set from the config key "Meteor Block Damage".
	public static MeteorBlockDamage damageType = MeteorBlockDamage.NONE;
}
