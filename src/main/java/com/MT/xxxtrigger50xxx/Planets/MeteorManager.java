package com.MT.xxxtrigger50xxx.Planets;

public class MeteorManager
{
	public static enum MeteorBlockDamage {NONE, DESTROY}
	
	// Set from the config key "Meteor Block Damage".
	public static MeteorBlockDamage damageType = MeteorBlockDamage.NONE;
}
