/*
 * Checks the static map rules in Util that the map screen relies on. checkIsHasMap returns -1 for
 * a map that is not owned, 0 for an open map with no saved time, the best time in ms for an owned
 * normal map, and the remaining wait in ms for a gold map whose openTime is still ahead. The tests
 * cover rewards by map and rank, unlocking, the mapping from gallery position to map id, and a
 * save and reload of map state through Init.
 */
package com.ixvato.tdcar.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.util.Util;

import org.junit.Test;

public class MapRulesTest extends GameTestBase {
	@Test
	public void ownershipTimesAndWaits() {
		assertEquals(0, Util.checkIsHasMap(0));
		assertEquals(-1, Util.checkIsHasMap(1));
		assertEquals(-1, Util.checkIsHasMap(7));
		Util.MapState gold = Util.getMap(52);
		gold.owned = true;
		gold.openTime = System.currentTimeMillis() - 1000;
		assertEquals(0, Util.checkIsHasMap(52));
		// openTime is a minute ahead, so the returned wait falls just under 60000 ms.
		gold.openTime = System.currentTimeMillis() + 60000;
		long wait = Util.checkIsHasMap(52);
		assertTrue(wait > 30000 && wait <= 60000);
		// Maps 50 to 52 are gold races, and gallery position 3 is map 50.
		assertTrue(Util.isGoldRace(50));
		assertFalse(Util.isGoldRace(2));
		assertEquals(50, Util.galleryID2MapID(3));
	}

	@Test
	public void rewardsOnlyForKnownMapsAndRanks() {
		// Rewards exist only for ranks 1 to 3 on known maps. Map 7, rank 0 or rank 4 each give -1.
		assertEquals(3000, Util.getMapReward(0, 1));
		assertEquals(20000, Util.getMapReward(52, 3));
		assertEquals(-1, Util.getMapReward(7, 1));
		assertEquals(-1, Util.getMapReward(0, 0));
		assertEquals(-1, Util.getMapReward(0, 4));
	}

	@Test
	public void unlockingReportsWhetherAMapOpened() {
		// Together, these two calls leave gold map 50 open.
		Util.OpenNextMapId(52);
		Util.OpenNextMapId(2);
		assertEquals(0, Util.checkIsHasMap(50));
		// unLockAllMap is true when it opened something and false when nothing was left to open.
		assertTrue(Util.unLockAllMap());
		assertFalse(Util.unLockAllMap());
	}

	@Test
	public void mapStateSurvivesARestart() {
		Util.getMap(2).owned = true;
		Util.getMap(2).bestTime = 61000;
		Util.getMap(2).ranking = 3;
		Util.getMap(51).success = true;
		Util.getMap(51).openTime = 123;
		Init.save(app);
		// Clearing the maps in memory means only what save wrote can bring them back.
		Util.resetMaps();
		Init.ReadMap(app);
		// For an owned normal map the best time is the value returned.
		assertEquals(61000, Util.checkIsHasMap(2));
		assertEquals(3, Util.returnMapRanking(2));
		assertTrue(Util.checkIsSuccess(51));
		assertEquals(123, Util.getMap(51).openTime);
	}
}
