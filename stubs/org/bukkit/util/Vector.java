// Stand-in for Bukkit's Vector: three doubles, changed in place as Bukkit's are.
package org.bukkit.util;

public class Vector {
	double _x, _y, _z;

	public Vector(double x, double y, double z) {
		_x = x;
		_y = y;
		_z = z;
	}

	public Vector subtract(Vector other) {
		_x -= other._x;
		_y -= other._y;
		_z -= other._z;
		return this;
	}

	public Vector multiply(double factor) {
		_x *= factor;
		_y *= factor;
		_z *= factor;
		return this;
	}

	public double length() {
		return Math.sqrt(_x * _x + _y * _y + _z * _z);
	}

	@Override
	public String toString() {
		return _x + "," + _y + "," + _z;
	}
}
