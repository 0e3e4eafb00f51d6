/*
 * Validates the cards chosen in the battle's slots and sends them. It counts slots not marked -1
 * and copies their values in slot order while tracking the lowest. It then applies the lowest-card
 * rule, checks that the set forms a known hand type, and checks that it beats any hand already on
 * the table. Only then does it send the set and clear turnEnded.
 */
package game;

import game.main.GameScreen;

public final class SubmitSelectionCommand implements Callback {
	SubmitSelectionCommand(CardBattle battle) {
		this.battle = battle;
	}

	public final void execute() {
		int _count = 0;

		byte _minCard;
		for (int i = 0; i < battle.slotState.length; i++) {
			if (battle.slotState[i] != -1) {
				_count++;
			}
		}

		if (_count == 0) {
			GameScreen.showMessage("Chọn bài đi bạn!");
		} else {
			byte[] _searchVal = new byte[_count];
			_count = 0;
			// 99 is the starting minimum, replaced by any lower selected card.
			_minCard = 99;
			int _j = 0;

			// collect the selected cards and track the lowest one
			while (_j < battle.slotState.length) {
				if (battle.slotState[_j] != -1) {
					_searchVal[_count] = battle.slotState[_j];
					if (_minCard > _searchVal[_count]) {
						_minCard = _searchVal[_count];
					}

					++_count;
				}

				++_j;
			}

			// While turnEnded is set, the lowest chosen card may not exceed minSlot; for example,
			// minSlot 0 with a lowest card of 5 is refused. One message is shown when minSlot is 0
			// and another otherwise.
			if (battle.turnEnded && _minCard > battle.minSlot) {
				if (battle.minSlot == 0) {
					GameScreen.showMessage("Bạn bắt buộc phải đánh 3 bích trước");
				} else {
					GameScreen.showMessage("Phải đánh con nhỏ trước");
				}

			} else {
				byte _type;
				// getHandType returns -1 for a set that forms no known hand, and nothing is sent.
				if ((_type = GameUtil.getHandType(_searchVal)) == -1) {
					GameScreen.showMessage("Không hợp lệ");
					return;
				}

				// the new set has to beat the cards currently on the table
				if (battle.pendingBytes != null) {
					byte _tableType = GameUtil.getHandType(battle.pendingBytes);
					if (!GameUtil.isHigherHand(_searchVal, _type, battle.pendingBytes, _tableType)) {
						GameScreen.showMessage("Không hợp lệ");
						return;
					}
				}

				PacketSender.getInstance().sendByteArray(RoomScreen.roomId, RoomScreen.playerId, _searchVal);
				battle.turnEnded = false;
			}
		}
	}

	private CardBattle battle;
}
