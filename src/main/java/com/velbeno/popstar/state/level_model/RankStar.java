/*
 * Drives one of three result stars on a parent panel: a main star animation with a particle
 * effect, plus a light overlay and an extra child overlay that each hide once their animation
 * reports done. The owner calls initani, optionally initlight, then logic every frame, and dispose
 * to release the particle.
 */
package com.velbeno.popstar.state.level_model;

import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.hlge.lib.e.b;

/**
 * 代码描述：结束时弹出的评价星信息类
 */
class RankStar {
  public boolean item;
  public boolean item_light;
  private b  particleani;
  private int rank;
  /**
   * Indexed by rank and by rank + 4, so rank must stay within 0-2 for rank + 4 to remain inside
   * the seven entries.
   */
  private int rankindex[] = {4, 6, 8, 10, 12, 13, 14};

  /**
   * One name pair per star; the constructor's num selects a row, so it must be 0, 1 or 2.
   */
  private String starname[][] = {{"star_item1", "star_item1_light"}, {"star_item2", "star_item2_light"},
      {"star_item3", "star_item3_light"}};
  private e   parent;
  private e   comp_star_item;
  private e   comp_star_item_light;
  private e  comp_star_item_light1;

  public RankStar(e parent, int num) {
    this.parent = parent;
    comp_star_item = parent.findByName(starname[num][0]);
    comp_star_item_light = parent.findByName(starname[num][1]);
    comp_star_item.setValid(false);
    comp_star_item_light.setValid(false);
    // Extra overlay parented to the star item and given the light's size and position, so it moves
    // with the star.
    comp_star_item_light1 = new e(null);
    comp_star_item.addDisplayable(comp_star_item_light1);
    comp_star_item_light1.setWidthHeight(comp_star_item_light.width, comp_star_item_light.height);
    comp_star_item_light1.setPosition(comp_star_item_light.x_2, comp_star_item_light.y);
  }

  public void dispose() {
    if (particleani != null) {
      // The particle is released through com.hlge.lib.e.e.a and the field is cleared so a second
      // dispose does nothing.
      com.hlge.lib.e.e.a(particleani);
      particleani = null;
    }
  }

  public void initani(int rank) {
    this.rank = rank;
    item = true;
    comp_star_item.setTexture(new am("5"));
    ((am) comp_star_item.texture).a(rankindex[rank], false);
    comp_star_item.setValid(true);
    // Particle placed at the star's centre by adding the parent, star_table and star offsets plus
    // half the star's size.
    particleani = com.hlge.lib.e.e.a("xingji",
        parent.x_2
            + parent.findByName("star_table").x_2
            + comp_star_item.x_2
            + comp_star_item.width
            / 2,
        parent.y + parent.findByName("star_table").y + comp_star_item.y + comp_star_item.height / 2);
  }

  public void initlight() {
    item_light = true;
    comp_star_item_light.setValid(true);
    comp_star_item_light.setTexture(new am("5"));
    ((am) comp_star_item_light.texture).a(rankindex[3], false);
    comp_star_item_light1.setValid(true);
    comp_star_item_light1.setTexture(new am("5"));
    ((am) comp_star_item_light1.texture).a(rankindex[rank + 4], false);
  }

  public void logic() {
    if (item) {
      if (comp_star_item != null && comp_star_item.texture != null
          && ((am) comp_star_item.texture).b()) {
        item = false;
        ((am) comp_star_item.texture).a(rankindex[rank] + 1, false);
      }
    }
    if (item_light) {
      if (comp_star_item_light != null && comp_star_item_light.texture != null
          && ((am) comp_star_item_light.texture).b()) {
        comp_star_item_light.setValid(false);
        item_light = false;
      }
      // The extra overlay is checked only while the main light is still active, because item_light
      // is cleared solely by the main light.
      if (comp_star_item_light1 != null && comp_star_item_light1.texture != null
          && ((am) comp_star_item_light1.texture).b()) {
        comp_star_item_light1.setValid(false);
      }
    }
  }
}
