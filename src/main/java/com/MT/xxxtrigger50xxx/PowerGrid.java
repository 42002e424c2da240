package com.MT.xxxtrigger50xxx;

import com.MT.xxxtrigger50xxx.Devices.Device;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * The devices linked through grid range: two devices are linked when one lies within the other's
 * range. Each second the grid's power is what its generators make, less every device's idle
 * power; actions draw from what is left. Without the power system every device uses freePower,
 * which always has power.
 */
public class PowerGrid {

	private static ArrayList<PowerGrid> grids = new ArrayList<>();

	private ArrayList<Device> devices = new ArrayList<>();
	//devices whose idle power was covered this second
	private ArrayList<Device> covered = new ArrayList<>();
	private int available = 0;
	//produced (+) and used (-) amounts by item name
	private HashMap<String, Integer> itemLog = new HashMap<>();

	public PowerGrid(Device root) {
		if (root == null) return;
		root.setGrid(this);
		devices.add(root);
		// devices grows while it is walked by index, so links chain: A near B and B near C make
		// one grid even when A and C are far apart.
		for (int i = 0; i < devices.size(); i++) {
			for (Device other : Device.getDevices()) {
				// The null check keeps a device from joining two grids or being added twice.
				if (other.getGrid() == null && linked(devices.get(i), other)) {
					other.setGrid(this);
					devices.add(other);
				}
			}
		}
	}

	private static boolean linked(Device a, Device b) {
		Location la = a.getLocationREADONLY(), lb = b.getLocationREADONLY();
		// Devices in different worlds never link. The larger of the two ranges decides.
		return la.getWorld().equals(lb.getWorld()) && la.distance(lb) <= Math.max(a.getGridRange(), b.getGridRange());
	}

	public static void constructGrids() {
		grids.clear();
		for (Device device : Device.getDevices()) {
			// Every grid is reset first. With the power system off, all devices keep a null grid
			// and grids stays empty.
			device.setGrid(null);
		}
		if (!MineMain.usingPowerSystem()) return;
		for (Device device : Device.getDevices()) {
			if (device.getGrid() == null) grids.add(new PowerGrid(device));
		}
	}

	//runs each second before the devices act
	public static void powerTick() {
		for (PowerGrid grid : grids) {
			// Power does not carry over, because each second starts from zero.
			grid.available = 0;
			grid.covered.clear();
			for (Device device : grid.devices) {
				grid.available += device.getPowerGen();
			}
			for (Device device : grid.devices) {
				// Idle power is covered in device order. A device that does not fit is skipped,
				// and a later, smaller one may still be covered.
				if (device.getIdlePower() <= grid.available) {
					grid.available -= device.getIdlePower();
					grid.covered.add(device);
				}
			}
		}
	}

	public boolean hasPower(int amount) {
		return !MineMain.usingPowerSystem() || amount <= available;
	}

	public void consumePower(Device device, int amount) {
		available -= amount;
	}

	public boolean covers(Device device) {
		return covered.contains(device);
	}

	public void logItem(ItemStack stack, int amount) {
		itemLog.merge(Device.getMissingName(stack), amount, Integer::sum);
	}
}
