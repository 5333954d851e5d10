/*
 * Use and buy actions for five items labelled A to E, one method each.
 */
package sydaLor;

public interface MoneyItemInterface {
	
	void toUseMoneyItemA();
	void toUseMoneyItemB();
	void toUseMoneyItemC();
	void toUseMoneyItemD();
	void toUseMoneyItemE();
	void toBuyMoneyItemA();
	void toBuyMoneyItemB();
	void toBuyMoneyItemC();
	void toBuyMoneyItemD();
	void toBuyMoneyItemE();
}
