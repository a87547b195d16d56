package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * 最新中奖信息（snatch/record/winngUser/lastList 的一项）。调用方只取列表，不读任何字段。
 */
public class NewestWinning implements Serializable {
}
