/**
 * Holds the state of one board cell: its grass amount and an optional rabbit and wolf, each with
 * its own energy, age and turn value, with every rate, cap and breeding threshold read from the
 * shared GameBoard. tick applies one step of grass regrowth and animal energy loss and ageing,
 * addRabbit and addWolf place an animal and let it feed at once, and the breeds methods test
 * whether the occupant may reproduce. A wolf arriving on a rabbit's cell can eat it, which clears
 * the rabbit flag and reports the death to the board through rabbitDied.
 */
public class Creature {

        GameBoard board;
        int row, column, grass;

        int wolfEnergy, wolfAge, rabbitEnergy, rabbitAge;
        int wolfTurn, rabbitTurn;
        boolean rabbit, wolf;

        Creature(GameBoard board, int column, int row, int grass) {
                this.board = board;
                this.row = row;
                this.column = column;
                
                rabbitEnergy = 0;
                wolfAge = 0;
                rabbitAge = 0;
                wolfEnergy = 0;
                rabbit = false;
                wolf = false;
                // Both turn values start at -1 and are later set only from the value passed to
                // addRabbit or addWolf.
                wolfTurn = rabbitTurn = -1;
                this.grass = grass;
        }

        boolean hasRabbit() {
                return rabbit;
        }

        boolean hasWolf() {
                return wolf;
        }

        boolean isOccupied() {
                return rabbit || wolf;
        }

        int grassLevel() {
                // Values of 100 or more map to 4, anything lower uses integer division by 20, so
                // grass 59 gives level 2 and grass 99 gives 4.
                return grass >= 100 ? 4 : grass / 20;
        }

        void tick() {
                grass += board.grassGrowth;
                // Regrowth is clamped so grass never exceeds 100, which keeps grassLevel at 4 or
                // below.
                if (grass > 100)
                        grass = 100;
                if (rabbit) {
                        rabbitEnergy -= board.rabbitEnergyLoss;
                        ++rabbitAge;
                }
                if (wolf) {
                        wolfEnergy -= board.wolfEnergyLoss;
                        ++wolfAge;
                }
        }

        void feedRabbit() {
                // Tops energy up to the cap using grass: with cap 50, energy 30 and grass 40,
                // grass drops to 20 and energy reaches 50; with only 10 grass, energy becomes 40
                // and grass 0.
                if (rabbitEnergy < board.rabbitEnergyCap) {
                        if (grass >= board.rabbitEnergyCap - rabbitEnergy) {
                                grass -= board.rabbitEnergyCap - rabbitEnergy;
                                rabbitEnergy = board.rabbitEnergyCap;
                        } else {
                                rabbitEnergy += grass;
                                grass = 0;
                        }
                }
        }

        boolean rabbitBreeds() {
                // All three tests must pass; with a breed chance of 30, remainders 0 through 30
                // succeed, which is 31 of the 100 values.
                if ((rabbitEnergy >= board.rabbitBreedEnergy) && (rabbitAge >= board.rabbitBreedAge) && (Math.abs(board.random.nextInt()) % 100 <= board.rabbitBreedChance))
                        return true;
                return false;
        }

        boolean wolfBreeds() {
                if ((wolfEnergy >= board.wolfBreedEnergy) && (wolfAge >= board.wolfBreedAge) && (Math.abs(board.random.nextInt()) % 100 <= board.wolfBreedChance))
                        return true;
                return false;
        }

        void removeRabbit() {
                rabbit = false;
        }

        void removeWolf() {
                wolf = false;
        }

        boolean addRabbit(int rabbitEnergy, int rabbitAge, int rabbitTurn, boolean justBorn) {
                rabbit = true;
                this.rabbitEnergy = rabbitEnergy;
                this.rabbitAge = rabbitAge;
                // A newborn rabbit does not graze on the turn it is placed; any other arrival eats
                // from this cell's grass right away.
                if (!justBorn) {
                        feedRabbit();
                }
                this.rabbitTurn = rabbitTurn;
                return true;
        }

        boolean addWolf(int wolfEnergy, int wolfAge, int wolfTurn, boolean justBorn) {
                wolf = true;
                this.wolfEnergy = wolfEnergy;
                this.wolfAge = wolfAge;
                this.wolfTurn = wolfTurn;
                // The wolf eats only when the gain would not push it past the energy cap;
                // otherwise the rabbit stays and both share the cell.
                if (rabbit && wolfEnergy + board.wolfEatGain <= board.wolfEnergyCap) {
                        rabbit = false;
                        board.rabbitDied();
                        this.wolfEnergy += board.wolfEatGain;
                }
                return true;
        }

}
