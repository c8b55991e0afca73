// Stand-in for Bukkit's BlockIterator: the blocks along a ray, stepped in quarter blocks, up to maxDistance.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIterator implements Iterator<Block> {
	private final List<Block> _blocks = new ArrayList<Block>();

	public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
		double length = direction.length();
		// A maxDistance of 0 gives only the start block here, while Bukkit's iterator treats 0 as
		// no limit.
		for (double t = 0; t <= maxDistance; t += 0.25) {
			double f = length == 0 ? 0 : t / length;
			Block b = world.getBlockAt((int) Math.floor(start._x + direction._x * f),
					(int) Math.floor(start._y + yOffset + direction._y * f), (int) Math.floor(start._z + direction._z * f));
			if (_blocks.isEmpty() || !_blocks.get(_blocks.size() - 1).equals(b))
				_blocks.add(b);
		}
	}

	public boolean hasNext() {
		return !_blocks.isEmpty();
	}

	public Block next() {
		return _blocks.remove(0);
	}
}
